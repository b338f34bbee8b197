package com.example.administrator.yuexing20.activity.actvity_ent

/**
 * Car park reply (park lists, park orders, park billing); no field is read.
 */
class TingCheBaseEnt
