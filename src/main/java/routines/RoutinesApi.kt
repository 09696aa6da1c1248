package routines

// Retrofit service that ApiModule registers; no screen calls a member of it yet.
interface RoutinesApi
