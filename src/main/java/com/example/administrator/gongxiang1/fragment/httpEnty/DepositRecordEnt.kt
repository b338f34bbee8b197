/*
 * Carries one deposit application record, including account, payment and status strings and a
 * nested MemberDeposit. Every field is nullable and has a default: an empty string, an id of -1 or
 * a new MemberDeposit.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

data class DepositRecordEnt(
         var accountNumber:String?="",
         var accountType:String?="",
         var aplicationStatus:String?="",
         var createDate:String?="",
         var id:Long?=-1,
         var memberDeposit: MemberDeposit?= MemberDeposit(),
         var modifyDate: String?="",
         var operator: String?="",
         var operationTime: String?="",
         var payStatus: String?="",
         var paymentAccount: String?="",
         var paymoney: String?="",
         var remark: String?="",
         var userName: String?=""
)
