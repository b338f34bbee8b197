package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Errand order reply of /addErrandsOrder; no field is read.
 */
class AddErrandsOrderEnt
