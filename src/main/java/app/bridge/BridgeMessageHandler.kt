package app.bridge

import com.welvitra.come.model.BridgeMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleGuestLogin(data: Any?, message: BridgeMessage) =
    withContext(Dispatchers.IO) {
        requestGuestLogin(::saveGuestLogin)
    }
