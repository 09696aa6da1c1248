package pipeline

/**
 * A Throwable that takes only a message, with no cause attached.
 */
public class PipelineException(message: String) : Throwable(message)
