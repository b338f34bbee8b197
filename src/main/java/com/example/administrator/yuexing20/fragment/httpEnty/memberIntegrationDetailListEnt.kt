package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Points history reply of /findMemberIntegrationDetailList; no field is read.
 */
class memberIntegrationDetailListEnt
