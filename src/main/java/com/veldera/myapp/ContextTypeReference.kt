/*
 * A Kodein TypeReference subclass that factories use to fetch the bound Android Context.
 */
package com.veldera.myapp

import android.content.Context

import org.kodein.di.TypeReference

class ContextTypeReference : TypeReference<Context>()
