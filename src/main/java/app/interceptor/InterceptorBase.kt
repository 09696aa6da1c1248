/*
 * An open base type with one nested singleton subclass, PassthroughInterceptor.
 */
package app.interceptor

public open class InterceptorBase {

    public object PassthroughInterceptor : InterceptorBase()
}
