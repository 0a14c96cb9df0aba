package com.veldera.myapp

import android.content.Context
import com.veldera.myapp.data.network.NetworkConnectionInterceptor
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Creates a new NetworkConnectionInterceptor on every invocation.
 */
internal object NetworkConnectionInterceptorFactory :
    (NoArgSimpleBindingKodein<*>) -> NetworkConnectionInterceptor {
    /**
     * The cast fails unless the context is DKodeinAware, and the null tag selects the untagged
     * Context binding.
     */
    override operator fun invoke(kodein: NoArgSimpleBindingKodein<*>): NetworkConnectionInterceptor = NetworkConnectionInterceptor(
        (kodein as DKodeinAware).dkodein.Instance(
            TT(object : TypeReference<Context>() {}), null
        )
    )
}
