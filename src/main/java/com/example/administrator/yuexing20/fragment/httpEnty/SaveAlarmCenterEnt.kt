package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * One-key alarm reply of /saveAlarmCenter; no field is read.
 */
class SaveAlarmCenterEnt
