/*
 * Launches a suspend block in a new CoroutineScope on the Main or IO dispatcher and returns its
 * Job; no shared scope cancels these.
 */
package com.veldera.myapp.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Coroutines {

    fun main(work: suspend (()->Unit))= CoroutineScope(Dispatchers.Main).launch { work() }

    fun io(work: suspend (()->Unit))= CoroutineScope(Dispatchers.IO).launch { work() }

}
