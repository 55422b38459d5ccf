/*
 * The stand-in server's calls, by area.
 */
package stubserver

object Routes {
    fun register(server: StubServer) {
        AuthRoutes.register(server)
        TravelRoutes.register(server)
        ShopRoutes.register(server)
        OrderRoutes.register(server)
        UserRoutes.register(server)
        AgentRoutes.register(server)
        DistributionRoutes.register(server)
    }
}
