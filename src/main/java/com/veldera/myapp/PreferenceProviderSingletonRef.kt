/*
 * Subclasses TypeReference so the PreferenceProvider type argument stays readable at runtime.
 */
package com.veldera.myapp

import com.veldera.myapp.data.preferences.PreferenceProvider
import org.kodein.di.TypeReference

class PreferenceProviderSingletonRef : TypeReference<PreferenceProvider>()
