/*
 * Gives Gson the BridgeMessage type for deserializing bridge JSON messages.
 */
package app.bridge

import com.google.gson.reflect.TypeToken
import com.welvitra.come.model.BridgeMessage

class BridgeMessageTypeToken : TypeToken<BridgeMessage>()
