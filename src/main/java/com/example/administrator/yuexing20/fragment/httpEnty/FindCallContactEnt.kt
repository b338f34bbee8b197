package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Emergency contact reply of /saveEmergencyContact; no field is read.
 */
class FindCallContactEnt
