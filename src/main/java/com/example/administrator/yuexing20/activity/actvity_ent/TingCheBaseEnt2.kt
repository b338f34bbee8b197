package com.example.administrator.yuexing20.activity.actvity_ent

/**
 * Parking space reply of /findParkingSpace; no field is read.
 */
class TingCheBaseEnt2
