package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Nearby driver cars reply of /aroundSearchCar; no field is read.
 */
class AroundSearchCar
