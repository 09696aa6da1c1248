package app.interceptor

/**
 * Open base type; PassthroughInterceptor is its singleton subclass.
 */
public open class Interceptor2 {

    public object PassthroughInterceptor : Interceptor2()
}
