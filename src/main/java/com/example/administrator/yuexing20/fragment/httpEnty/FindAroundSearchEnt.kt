package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Reply of /findShareCarNearbyList: the car points near the given centre.
 */
data class FindAroundSearchEnt(
        var findShareCarNearbyList: MutableList<dataArrayEnt>? = mutableListOf()
) {
    /**
     * One car point; latitude and longitude are split from coordinatePoint ("lat,lng") by the app.
     */
    data class dataArrayEnt(
            var coordinatePoint: String? = "",
            var latitude: String? = "",
            var longitude: String? = ""
    )
}
