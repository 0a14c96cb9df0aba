/*
 * An IOException that only carries the message it is given.
 */
package com.veldera.myapp.util

import java.io.IOException

class NoInternetException(message: String) : IOException(message)
