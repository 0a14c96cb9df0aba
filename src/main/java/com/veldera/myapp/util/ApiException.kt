/*
 * An IOException subtype carrying a message, so IOException handlers catch it.
 */
package com.veldera.myapp.util

import java.io.IOException

class ApiException(message : String) : IOException(message)
