/*
 * Holds fault items and maintenance records as mutable lists plus one record, none of which starts
 * null.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class Gx_GuZhangBase_Ent {
    var carFailureItemList: MutableList<CarFailureItemListEnt> = ArrayList()
    var carMaintaiRecordList: MutableList<CarMaintaiRecordListEnt> = ArrayList()
    /**
     * A single record kept apart from the list above; starts as a no-argument instance.
     */
    var carMaintaiRecord: CarMaintaiRecordListEnt = CarMaintaiRecordListEnt()

}
