/*
 * Builds a new NetworkConnectionInterceptor on every invoke, handing it the Context that Kodein
 * resolves from a captured type token.
 */
package com.veldera.myapp

import android.content.Context
import com.veldera.myapp.data.network.NetworkConnectionInterceptor
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Stateless object whose function type lets it stand in as the provider from binding context to
 * interceptor.
 */
internal object NetworkConnectionInterceptorFactory :
    (NoArgSimpleBindingKodein<*>) -> NetworkConnectionInterceptor {
    /**
     * The null tag selects the untagged Context binding.
     */
    override operator fun invoke(kodein: NoArgSimpleBindingKodein<*>): NetworkConnectionInterceptor = NetworkConnectionInterceptor(
        kodein.dkodein.Instance(
            TT(object : TypeReference<Context>() {}), null
        )
    )
}
