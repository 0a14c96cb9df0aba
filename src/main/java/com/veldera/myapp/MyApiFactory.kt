/*
 * Creates a MyApi from the NetworkConnectionInterceptor found by an untagged Kodein lookup.
 */
package com.veldera.myapp

import com.veldera.myapp.data.network.MyApi

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object MyApiFactory : (NoArgSimpleBindingKodein<*>) -> MyApi {
    /**
     * The interceptor is fetched again each time this factory runs.
     */
    override fun invoke(bind: NoArgSimpleBindingKodein<*>): MyApi =
        MyApi(bind.dkodein.Instance(tag = null, type = TT(NetworkConnectionInterceptorRef()))) // Use MyApi invoke operator
}
