/*
 * Forwards one browser request to the upstream server on a background thread and gives the caller
 * a response stream that the thread fills in. submitRequest creates a fresh ResponseStream, hands
 * it to a ServerConnectionThread and returns it at once. The thread writes the request header,
 * copies a request body for OPTIONS, POST and PUT, then reads the server's response header and
 * body into that stream. Each run either ends the stream or posts the IOException to it, so a
 * reader of the returned stream learns the outcome either way. Cacheable GET responses are
 * registered with SharedStreams while they are being relayed.
 */
package edu.valvinor.cs.csc2209.proxy;

import java.io.IOException;

/**
 * The worker thread calls the inherited header writing, response reading, body copying and close
 * methods on this same connection.
 */
public class ServerConnection extends HTTPConnection {

    private volatile ResponseStream _rs;

    public ServerConnection(String host, int port) throws IOException {
        super(host, port);
    }

    /**
     * Shared by every instance and used only to number worker thread names: the first thread ends
     * in _#0, the next in _#1.
     */
    private static int threadCtr = 0;

    /**
     * Returns before any byte is sent. The worker writes the request itself and reads any request
     * body from the browser connection, so the caller must not write the request.
     */
    public IResponseStream submitRequest(HTTPRequestHeader rh, BrowserConnection bc) throws IOException {
        ServerConnectionThread sct = new ServerConnectionThread(rh, bc);
               
        // The stream is assigned before the thread starts, and the worker keeps its own, so it
        // writes into the stream this call returns even when another request follows.
        sct._rs = _rs = new ResponseStream();
        
        Thread t = new Thread(sct);
        // For example, a Host header of a.example and a counter of 3 give the name
        // Server_Connection_Thread_a.example_#3.
        t.setName("Server_Connection_Thread_" + rh.getHeaderField("Host") +
                  "_#" + (threadCtr++));
        t.start();
        
        return _rs;
    }

    private class ServerConnectionThread implements Runnable {
        private HTTPRequestHeader _rh;
        private BrowserConnection _bc;
        /**
         * Set by submitRequest before the thread starts, and every write in this worker goes to
         * it.
         */
        private ResponseStream _rs;

        public ServerConnectionThread(HTTPRequestHeader rh, BrowserConnection bc) {
            _rh = rh;
            _bc = bc;
        }

        /**
         * Logging is set up for this request before any I/O. After the header is written, the
         * request type picks the path. Types with a body copy it from the browser first, HEAD
         * relays only a header, and unknown types read nothing. No IOException escapes the thread.
         */
        public void run() {
            int type;

            //always
            ServerConnection.super.setupLogging(_rh);
            
            try {
                writeHeader(_rh);

                type = _rh.getRequestType();

                switch(type) {
                case HTTPRequestHeader.OPTIONS:
                    // The request body goes from the browser to the server before the response is
                    // read, since the server may wait for it before answering.
                    conditionalWriteBody(_rh, _bc.getInputStream(), getOutputStream());
                    handleGeneralResponse(_rh, _bc);
                    break;
                case HTTPRequestHeader.GET:
                    handleGeneralResponse(_rh, _bc);
                    break;
                case HTTPRequestHeader.HEAD:
                    // A null header means there is no response to read; the stream is then ended
                    // below without a header.
                    HTTPResponseHeader respHeader = readResponseHeader();
                    
                    //only the response header is passed on for this request type
                    if(respHeader != null) {
                        _rs.updateResponseHeader(respHeader);
                    }
                    break;
                case HTTPRequestHeader.POST:
                    conditionalWriteBody(_rh, _bc.getInputStream(), getOutputStream());
                    handleGeneralResponse(_rh, _bc);
                    break;
                case HTTPRequestHeader.PUT:
                    conditionalWriteBody(_rh, _bc.getInputStream(), getOutputStream());
                    handleGeneralResponse(_rh, _bc);
                    break;
                case HTTPRequestHeader.DELETE:
                    handleGeneralResponse(_rh, _bc);
                    break;
                case HTTPRequestHeader.TRACE:
                    handleGeneralResponse(_rh, _bc);
                    break;
                default:
                    break;
                }

                // Reached for every type, including default, so the stream is ended whenever no
                // IOException was thrown.
                _rs.end(); //end nicely
            } catch(IOException ioe) {
                _rs.postException(ioe);
            }
        }

        /**
         * Reads the response header, chooses how the body is framed for the browser, copies the
         * body into the stream, and closes the connections if the server asked. The finally block
         * unshares even when the body copy fails, so the registration and its DHT entry do not
         * outlive the transfer.
         */
        private void handleGeneralResponse(HTTPRequestHeader requestHeader, BrowserConnection bc) throws IOException {
            int code;
            HTTPResponseHeader responseHeader;
            boolean isShareable=false;
            String URI=null, host=null;

            try {
                responseHeader = readResponseHeader();
   
                //No response to read..
                if(responseHeader == null) {
                    return;
                }

                code = responseHeader.getResponseCode();

                URI  = requestHeader.getRequestURI();
                host = requestHeader.getHeaderField("Host");

                isShareable = isShareableResponse(requestHeader, responseHeader);

                if(isShareable) {
                    //make sure to post before planning to post data, as there may be
                    //reader registered and waiting for this to get posted
                    SharedStreams.getInstance().share(host, URI, _rs);
                }
                    
                // Codes 100, 101, 204 and 304 take the header-only path: only the header is passed
                // on, and no body is read from the server.
                switch(code) {
                case 100:
                    _rs.updateResponseHeader(responseHeader); //just use the old header
                    break;
                case 101:
                    _rs.updateResponseHeader(responseHeader); //just use the old header
                    break;
                case 204:
                    _rs.updateResponseHeader(responseHeader); //just use the old header
                    break;
                case 304:
                    _rs.updateResponseHeader(responseHeader); //just use the old header
                    break;
                default:
                    // A shared response is always forwarded chunked, with Content-Length dropped.
                    // Only the copy is changed: the untouched header still frames the body
                    // read from the server.
                    if(isShareable) {
                        HTTPResponseHeader rhDupe = new HTTPResponseHeader(responseHeader);
                        rhDupe.removeHeaderField("Content-Length");
                        rhDupe.setHeaderField("Transfer-Encoding", " chunked");
                        _rs.setChunking(true);
                        _rs.updateResponseHeader(rhDupe);
                    } else {
                        // Only the exact value "chunked" turns chunking on; any other value leaves
                        // it off.
                        String te = responseHeader.getHeaderField("Transfer-Encoding");
                        if(te != null && te.equals("chunked")) {
                            _rs.setChunking(true);
                        }
                        _rs.updateResponseHeader(responseHeader);
                    }

                    HTTPConnection.conditionalWriteBody(responseHeader, getInputStream(), _rs, true);
                    break;
                }

                // Runs only after a successful copy; a failure skips it and goes to the catch
                // block.
                doConditionalClose(bc, responseHeader);

            } catch(IOException ioe) {
                // The stream learns of the failure here, and the exception is then rethrown so
                // that run stops.
                _rs.postException(ioe);
                throw ioe;
            } finally {
                if(isShareable) {
                    SharedStreams.getInstance().unshare(host, URI, _rs);
                }
            }
        }

        /**
         * For example, a GET of /a.css with no Cookie, answered "HTTP/1.1 200 OK" with no
         * Set-Cookie, returns true. The same request with a query string, or answered with
         * "HTTP/1.0 200 OK", returns false.
         */
        private boolean isShareableResponse(HTTPRequestHeader reqh, HTTPResponseHeader resph) {
            //must be GET
            if(reqh.getRequestType() != HTTPRequestHeader.GET) {
                return false;
            }
            
            //cannot have cookie
            if(reqh.getHeaderField("Cookie") != null) {
                return false;
            }

            //cannot contain ?
            String URI = reqh.getRequestURI();
            // A null URI passes this check.
            if(URI != null && URI.indexOf("?") != -1) {
                return false;
            }

            //must be 200
            if(resph.getResponseCode() != 200) {
                return false;
            }
            
            //nothing should be set cookie
            if(resph.getHeaderField("Set-Cookie") != null) {
                return false;
            }
            
            //must not be HTTP/1.0
            if(resph.getFirstLine().indexOf("HTTP/1.0") != -1) {
                return false;
            }

            return true;
        }
        
        /**
         * Only the exact value "close" triggers this. A failure while closing is printed and not
         * passed on, so an already relayed response is not turned into an error.
         */
        private void doConditionalClose(BrowserConnection bc, HTTPHeader header) {
            String connfield = header.getHeaderField("Connection");
            
            if(connfield != null && connfield.equals("close")) {
                //connection should be closed
                try {
                    _rs.close();
                    close();
                } catch(IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
                
    }

}
