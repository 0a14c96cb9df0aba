/*
 * Serializable bag of contact and profile strings, each empty until assigned.
 */
package com.veldera.myapp.model

import java.io.Serializable

class ParceData : Serializable {
    var countryCode = ""
    var countryCodeWithPlus = ""
    var mobileNumber = ""
    var email = ""
    var profilePic = ""
    var type = ""
}
