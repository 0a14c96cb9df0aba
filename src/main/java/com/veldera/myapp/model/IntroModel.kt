/*
 * Serializable holder of a title, description and an icon id defaulting to -1.
 */
package com.veldera.myapp.model

import java.io.Serializable

class IntroModel : Serializable {
    var title = ""
    var description = ""
    var icon = -1
}
