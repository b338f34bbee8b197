package com.example.administrator.yuexing20.activity

/**
 * Reply type of APIService.reqPost1 / reqPost / reqget; no field is read.
 */
class User
