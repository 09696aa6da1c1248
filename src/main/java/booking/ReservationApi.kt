package booking

// Booking service that ApiModule registers; no screen calls a member of it yet.
interface ReservationApi
