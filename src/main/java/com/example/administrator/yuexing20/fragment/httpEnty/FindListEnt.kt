package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Element type of APIService.findServiceTypeList; no field is read.
 */
class FindListEnt
