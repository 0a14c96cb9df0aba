/*
 * A Kodein TypeReference subclass that repository factories pass to lookups to fetch the bound
 * MyApi.
 */
package com.veldera.myapp

import com.veldera.myapp.data.network.MyApi

import org.kodein.di.TypeReference

class MyApiTypeReference: TypeReference<MyApi>()
