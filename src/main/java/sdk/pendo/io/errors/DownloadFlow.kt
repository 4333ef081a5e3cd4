/*
 * Reads one reply from a Transport, header first and then body, and returns every failure as an
 * error value instead of letting the exception escape. emit accepts only successful replies, and
 * send does nothing with a reply.
 */
package sdk.pendo.io.errors

import sdk.pendo.io.flow.Stream
import sdk.pendo.io.response.hasMessagePrefix
import sdk.pendo.io.transport.Reply
import sdk.pendo.io.transport.Transport

class DownloadFlow(val transport: Transport) : Stream<Reply>
{

    override suspend fun emit(reply: Reply?): Boolean
    {
        // Only Reply.Success counts as emitted, so null and every error value give false.
        return reply is Reply.Success
    }

    override suspend fun send(reply: Reply)
    {
        // Replies need no further handling here
    }

    override suspend fun receive(): Reply {
        try
        {
            val headers = transport.readHeader()
            try
            {
                val body = transport.readBody()

                return Reply.Success(headers, body)
            }
            catch (e: Exception)
            {
                // The body failed after the header was read. hasMessagePrefix decides between the
                // fixed UnspecifiedBodyError and ExceptionWrapper, which keeps the exception.
                return if (e.hasMessagePrefix())
                {
                    UnspecifiedBodyError
                } else
                {
                    ExceptionWrapper(e)
                }
            }
        }
        catch (e: Exception)
        {
            // This is reached only when readHeader fails, because body failures are handled by the
            // inner catch. It splits the same way into UnspecifiedError or ExceptionFailure.
            return if (e.hasMessagePrefix())
            {
                UnspecifiedError
            } else
            {
                ExceptionFailure(e)
            }
        }
    }
}
