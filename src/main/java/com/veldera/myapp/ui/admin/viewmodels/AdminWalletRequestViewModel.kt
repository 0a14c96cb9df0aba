package com.veldera.myapp.ui.admin.viewmodels

import com.veldera.myapp.ui.user.viewmodels.WalletRequestViewModel

/**
 * The add-money screens send wallet requests through the same view model as the user side.
 */
typealias AdminWalletRequestViewModel = WalletRequestViewModel
