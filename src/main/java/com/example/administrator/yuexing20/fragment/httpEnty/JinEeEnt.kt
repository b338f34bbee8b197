package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Fare estimate reply of /getEstimatedPrice; no field is read.
 */
class JinEeEnt
