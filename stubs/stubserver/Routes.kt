/*
 * The stand-in server's calls, by area.
 */
package stubserver

object Routes {
    fun register(server: StubServer) {
        AuthRoutes.register(server)
    }
}
