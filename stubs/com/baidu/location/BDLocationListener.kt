// Stand-in for the Baidu location SDK's BDLocationListener: receives location fixes.
package com.baidu.location

interface BDLocationListener {

    fun onReceiveLocation(location: BDLocation?)
}
