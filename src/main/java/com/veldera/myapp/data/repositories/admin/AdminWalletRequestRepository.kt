package com.veldera.myapp.data.repositories.admin

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.repositories.user.WalletRequestRepository

/**
 * The admin-named add-money screens send the same wallet requests as the user side.
 */
class AdminWalletRequestRepository(
    api: MyApi,
    db: AppDatabase
) : WalletRequestRepository(api, db)
