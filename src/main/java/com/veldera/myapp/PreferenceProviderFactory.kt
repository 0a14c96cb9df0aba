/*
 * Creates a PreferenceProvider for a no-argument Kodein binding by handing it the container's
 * Context.
 */
package com.veldera.myapp

import com.veldera.myapp.data.preferences.PreferenceProvider

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object PreferenceProviderFactory: (NoArgSimpleBindingKodein<*>) -> PreferenceProvider{
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): PreferenceProvider {
        // The null argument means no tag, so the untagged Context binding is used.
        return PreferenceProvider(kodein.dkodein.Instance(TT(ContextTypeReference()), null))
    }
}
