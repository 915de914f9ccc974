package com.welvitra.come.services

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import httpserver.HttpServerCore
import java.util.logging.Level
import app.upload.UploadServer

/**
 * Servicio que mantiene el servidor web (`UploadServer`) vivo en el dispositivo.
 *
 * Arranca el `UploadServer` en [onStartCommand] solo si no existe ya una instancia, y lo
 * detiene en [onDestroy] cerrando el socket principal y las conexiones de los clientes y
 * esperando a que termine el thread del servidor. Retorna [START_STICKY] para que el sistema
 * lo reinicie si lo mata.
 */
class HttpServerService : Service() {

    /**
     * Null means no server is running. onStartCommand only creates a server while this is null.
     */
    var server: UploadServer? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        server?.let {
            try {
                // The listening socket is closed first, so no new client is accepted while
                // existing connections close.
                HttpServerCore.closeQuietly(it.serverSocket)
                // Copia la lista para cerrar cada conexión de cliente sin modificar la original
                it.connectionRunner.connections.toList().forEach { connection ->
                    HttpServerCore.closeQuietly(connection.inputStream)
                    HttpServerCore.closeQuietly(connection.socket)
                }
                // Waits for the server thread, so onDestroy returns only after it ends.
                it.serverThread?.join()
            } catch (e: Exception) {
                HttpServerCore.logger.log(Level.SEVERE,"Could not stop all connections", e)
            }
        }
        server = null
        Log.i("HttpServerService", "Server stopped")
        super.onDestroy()
    }

    @SuppressLint("LogNotTimber")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (server == null) {
            try {
                val webServer = UploadServer(this)
                webServer.forceBind()
                // Stored only after forceBind succeeds. If binding throws, server stays null and
                // the next start command tries again.
                server = webServer
                Log.i("HttpServerService", "Server started")
            } catch (e: Exception) {
                Log.e("HttpServerService", "Failed to start server", e)
            }
        }
        return START_STICKY
    }
}
