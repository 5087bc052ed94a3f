/*
 * Finds which of several host and port pairs completes a TCP connect soonest. The constructor
 * starts a background thread that owns the Selector. addHost queues a non-blocking channel and
 * wakes the selector; the thread then starts each queued connect, times it with nanoTime, and
 * moves each completed connect to the finished list after closing it. getFastest flags the end,
 * waits up to a second, or without limit if none has finished, and returns the host name with the
 * smallest connect time. Hosts that do not resolve or fail to connect are left out.
 */
package edu.valvinor.cs.csc2209.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class FastestPing {

    /**
     * The number of milliseconds getFastest waits for the worker thread before using whatever has
     * finished.
     */
    private final static int MAX_WAIT = 1000;

    private class Host {

        private int _port;
        private String _hostName;
        private InetSocketAddress _sockAddr;
        private SocketChannel _channel;
        /**
         * nanoTime stamps taken by the worker at the start and at the completion of the connect;
         * their difference ranks the host.
         */
        private long _startTime, _finishTime;

        public Host(String hostName, int port) throws IOException {
            _hostName = hostName;
            _port = port;
            _sockAddr = new InetSocketAddress(hostName, port);
            _channel = SocketChannel.open();
            _channel.configureBlocking(false);
        }

    }

    private Selector _sel;
    private List<Host> _hostsToPing;
    private List<Host> _hostsFinished;
    private Thread _connectionThread;
    /**
     * Set by getFastest and volatile, so the worker thread sees it after being woken.
     */
    private volatile boolean _finished = false;

    public FastestPing() {
        _hostsToPing = new LinkedList<Host>();
        _hostsFinished = new LinkedList<Host>();

        try {
            _sel = Selector.open();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        _connectionThread = new Thread(new ConnectionThread());
        _connectionThread.setName("FastestPing.connectionThread");
        _connectionThread.start();
    }

    /**
     * Can be called from any thread. The list is locked, and the selector is woken so that a
     * blocked select() returns and the new host is connected on the next pass.
     */
    public void addHost(String host, int port) {
        Host h;

        try {
            h = new Host(host, port);
            synchronized(_hostsToPing) {
                _hostsToPing.add(h);
            }

            _sel.wakeup();

        } catch (IOException ioe) {
        } catch (UnresolvedAddressException uae) {
        }
    }

    /**
     * For example, connect times of 12 ms and 30 ms return the first host's name. If no host has
     * finished after the waits, the result is null.
     */
    public String getFastest() {
        _finished = true;
        _sel.wakeup();
        try {
            _connectionThread.join(MAX_WAIT);
            
            //if none responded yet, block..
            if(_hostsFinished.size() == 0) {
                // Waits until the worker exits, which happens once every pending connect has
                // completed or failed.
                _connectionThread.join();
            }
        } catch(InterruptedException ie) {
        }
        
        synchronized(_hostsFinished) {
            Iterator<Host> it = _hostsFinished.iterator();
            long time, mintime = Long.MAX_VALUE;
            Host h, fastestHost = null;
            
            while(it.hasNext()) {
                h = it.next();
                
                time = h._finishTime - h._startTime;
                
                // Only a strictly smaller time replaces the best, so on a tie the host that
                // finished earlier wins.
                if(time < mintime) {
                    mintime = time;
                    fastestHost = h;
                }
            }
            
            return (fastestHost != null ? fastestHost._hostName : null);
        }
    }

    private class ConnectionThread implements Runnable {
        ConnectionThread() {
        }

        /**
         * Each pass blocks in select() until a connect is ready or wakeup() is called, then starts
         * any newly queued connects and handles the ready keys. An IOException does not stop the
         * loop.
         */
        public void run() {
            int num;

            //Keep looping until we have returned successfully or dead..
            for (;;) {
                try {
                    num = _sel.select();

                    processHostsToPingList();

                    if (num > 0) {
                        processSelected();
                    }

                    // Both conditions are needed: no keys may be registered, and getFastest must
                    // have been called.
                    if(_sel.keys().size() == 0 && _finished) {
                        return; //Terminate if no more keys and no more requests to do
                    }
                } catch (IOException ex) {
                } catch (UnresolvedAddressException ex) {
                }
            }
        }

        private void processHostsToPingList() throws IOException {
            synchronized(_hostsToPing) {
                Host h;
                while(_hostsToPing.size() > 0) {
                    h = _hostsToPing.remove(0);

                    // The timer starts just before connect, so time spent waiting in the queue is
                    // not counted.
                    h._startTime = System.nanoTime();
                    try {
                        h._channel.connect(h._sockAddr);
                        // The host is attached to its key so processSelected can get back its
                        // channel and timestamps.
                        h._channel.register(_sel, SelectionKey.OP_CONNECT, h);
                    } catch (IOException | UnresolvedAddressException e) {
                        // This host drops out; the others are still connected.
                        h._channel.close();
                    }
                }
            }
        }
        
        private void processSelected() throws IOException {
            Host h;
            Iterator<SelectionKey> it = _sel.selectedKeys().iterator();
            SelectionKey key;

            while(it.hasNext()) {
                key = it.next();

                h = (Host) key.attachment();
             
                boolean connected = false;
                try {
                    // When finishConnect returns false, the key stays registered and the host is
                    // checked again on a later pass.
                    connected = h._channel.finishConnect();
                } catch (IOException e) {
                    // A refused connect drops this host; its key is cancelled like a finished one.
                    h._channel.close();
                    key.cancel();
                }
                if(connected) {
                    // The time is taken before close, so closing time is not counted.
                    h._finishTime = System.nanoTime();

                    h._channel.close();
                    key.cancel();

                    synchronized(_hostsFinished) {
                        _hostsFinished.add(h);
                    }
                }
                
                // Every key leaves the selected set here, whether it connected, failed or is still
                // pending.
                it.remove();
            }

            // Cancelled keys leave the key set only at the next selection. A key this one finds ready
            // must not stay in the selected set: select() would not count it again, and run() would
            // never process it.
            _sel.selectNow();
            _sel.selectedKeys().clear();
        }

    }

}
