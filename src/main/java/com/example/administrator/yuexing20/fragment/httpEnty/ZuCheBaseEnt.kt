package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Car rental reply, single and list (/findCarRental, /saveCarRentalOrder, /findCarModelList...);
 * no field is read.
 */
class ZuCheBaseEnt
