/*
 * Route point for DaoHangUtils.routePlanToNavi; coordinates default to 0.0 and text fields to
 * empty strings.
 */
package com.example.administrator.yuexing20.utils.universalutils.baidumaputils

data class RoutePlanEnt(var latitude: Double? = 0.0,
                        var longitude: Double? = 0.0,
                        var name: String? = "",
                        var description: String? = "")
