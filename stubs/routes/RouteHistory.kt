// Stand-in for OkHttp's RouteDatabase internal, called members only.
package routes

class RouteHistory
