/*
 * Subclasses TypeReference so the MyApi type argument stays readable at runtime.
 */
package com.veldera.myapp

import com.veldera.myapp.data.network.MyApi
import org.kodein.di.TypeReference

class MyApiInstanceRef : TypeReference<MyApi>()
