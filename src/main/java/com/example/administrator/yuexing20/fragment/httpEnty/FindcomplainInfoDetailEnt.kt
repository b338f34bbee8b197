package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Complaint reply of /findcomplainInfoDetails; no field is read.
 */
class FindcomplainInfoDetailEnt
