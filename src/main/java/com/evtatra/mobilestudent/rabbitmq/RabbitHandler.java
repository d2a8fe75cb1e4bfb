/*
 * Keeps one shared pair of RabbitMQ connections, one for receiving and one for sending, both built
 * from a single ConnectionFactory. setupFactory must run before initOrReConnConnection. That
 * method opens a missing connection on a background thread and then builds its channel, or
 * rebuilds only the channel when the connection is open but the channel is closed. The receive
 * channel consumes a queue named after the current user id, and the send channel publishes to the
 * exchange named default. Outgoing JSON objects wait in sendQueue until sendQueueMessage drains
 * them over the send channel.
 */
package com.evtatra.mobilestudent.rabbitmq;

import android.text.TextUtils;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.evtatra.mobilestudent.Common;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 *     消息处理服务类
 *     1.创建接收连接
 *     2.创建发送连接
 *     3.登录连接服务器
 *     4.发送信息
 *     5.接收信息
 */
public class RabbitHandler {
    /**
     * Eagerly created singleton; all state below is shared by every caller and by the worker
     * threads this class starts.
     */
    private static RabbitHandler instance = new RabbitHandler();

    ConnectionFactory factory = new ConnectionFactory();
    Connection receiveConnection = null;
    Connection sendConnection = null;
    Channel globalReceiveCh = null;
    Channel globalSendCh = null;
    /**
     * Set while a connect thread is running, so repeated calls to initOrReConnConnection start at
     * most one connect attempt per direction.
     */
    private final AtomicBoolean receiveConnecting = new AtomicBoolean(false);
    private final AtomicBoolean sendConnecting = new AtomicBoolean(false);

    /**
     * Objects wait here until sendQueueMessage polls them; the concurrent queue lets UI and worker
     * threads add and remove items without locking.
     */
    Queue<JSONObject> sendQueue = new ConcurrentLinkedQueue<JSONObject>();  //线程安全的队列

    public static RabbitHandler getInstance() {
        return instance;
    }


    public void setupFactory() {
        factory.setHost(Common.TCPWebSite);
        factory.setPort(Common.TCPPort);
        factory.setUsername(Common.tcpUserName);
        factory.setPassword(Common.tcpPassword);
        // Host, port and credentials are read from Common when this runs and apply only to
        // connections made afterwards; automatic recovery lets the client library reopen dropped
        // connections and channels itself.
        factory.setAutomaticRecoveryEnabled(true);    // 设置自动重连
    }


    /**
     * 如果没有进行连接就开始连接操作
     * 如果连接中断就开始重连操作
     */
    public void initOrReConnConnection() {
        if (!getReceiveConnectIsOpen()) {
            // compareAndSet lets only the first caller start a connect thread, so a second call
            // during the attempt sees true and skips; the finally block resets the flag so a
            // failed attempt can be retried.
            if (receiveConnecting.compareAndSet(false, true)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The connection name carries the current user name; the channel is
                            // built on the same thread right afterwards, because
                            // updateReceiveChannelWithoutThread does nothing unless the connection
                            // is open.
                            receiveConnection = factory.newConnection("stu_android_receConn:" + Common.currentUserName);
                            updateReceiveChannelWithoutThread();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (TimeoutException e1) {
                            e1.printStackTrace();
                        } finally {
                            receiveConnecting.set(false);
                        }
                    }
                }).start();
            }
        } else {
            // When the connection is alive but the channel is closed, only the channel is rebuilt,
            // on its own thread.
            if (!getglobalReceiveChIsOpen()) {
                updateReceiveChannel();//若ch已经被关闭,则重新创建
            }
        }
        // The send side repeats the receive steps independently, so one direction can connect
        // while the other fails.
        if (!getSendConnectIsOpen()) {
            if (sendConnecting.compareAndSet(false, true)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            sendConnection = factory.newConnection("stu_android_sendConn:" + Common.currentUserName);
                            updateSendChannelWithoutThread();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (TimeoutException e1) {
                            e1.printStackTrace();
                        } finally {
                            sendConnecting.set(false);
                        }
                    }
                }).start();
            }
        } else {
            if (!getGlobalSendChIsOpen()) {
                updateSendChannel();
            }
        }
    }

    /**
     * 更新通讯通道,注意在使用之前一定要先提前验证是否已经建立通讯连接。
     */
    public void updateReceiveChannel() {
        // Skipped when there is no current user id, because that id serves as the queue name and
        // routing key.
        if (!TextUtils.isEmpty(Common.currentUserId)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    updateReceiveChannelWithoutThread();
                }
            }).start();
        }
    }

    /**
     * 更新通讯通道,注意在使用之前一定要先提前验证是否已经建立通讯连接。
     */
    public void updateSendChannel() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                updateSendChannelWithoutThread();
            }
        }).start();
    }

    /**
     * 更新发送通道，不开启线程。
     */
    private void updateSendChannelWithoutThread() {
        // Runs on the caller's thread and does nothing while the send connection is closed; each
        // call opens a new channel and replaces the stored one.
        if (getSendConnectIsOpen()) {
            try {
                globalSendCh = sendConnection.createChannel();
                // Declares the durable direct exchange default, then publishes a hello message
                // carrying the user id; it expires after 300000 ms (five minutes), and
                // deliveryMode 2 marks it persistent.
                globalSendCh.exchangeDeclare("default", "direct",true);
                globalSendCh.basicPublish("default", "default"
                        , new AMQP.BasicProperties.Builder().expiration("300000").deliveryMode(2).build()
                        , new JSONObject().put("CMD", "hello").put("message", Common.currentUserId).toString().getBytes("UTF-8"));

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新接收通道，不开启线程。
     */
    private void updateReceiveChannelWithoutThread() {
        if (getReceiveConnectIsOpen()) {
            try {
                // Each call creates a new channel and replaces the stored reference.
                globalReceiveCh = receiveConnection.createChannel();
                globalReceiveCh.exchangeDeclare("server_back", "direct", true);
                // The queue is named after the user id and is non-durable, non-exclusive and not
                // auto-deleted; it is bound to server_back with the same id as routing key, so
                // only messages routed to this user arrive.
                globalReceiveCh.queueDeclare(Common.currentUserId, false, false, false, null);
                globalReceiveCh.queueBind(Common.currentUserId, "server_back", Common.currentUserId);
                // autoAck is false, so deliveries stay unacknowledged until RabbitMessageListener
                // acks them on the channel it is given.
                globalReceiveCh.basicConsume(Common.currentUserId, false, new RabbitMessageListener(globalReceiveCh));
                System.out.println("receiveChannel组建完毕");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns false before any connection is made or after closeConnection nulls the field;
     * otherwise it reflects the live state, which turns false on a dropped connection.
     */
    public boolean getReceiveConnectIsOpen() {
        if (receiveConnection == null) {
            return false;
        }
        return receiveConnection.isOpen();
    }


    /**
     * 检查SendConnection是否开启
     *
     * @return
     */
    public boolean getSendConnectIsOpen() {
        if (sendConnection == null) {
            return false;
        }
        return sendConnection.isOpen();
    }

    /**
     * 检查SendChannel是否开启
     *
     * @return
     */
    public boolean getGlobalSendChIsOpen() {
        if (globalSendCh == null) {
            return false;
        }
        return globalSendCh.isOpen();
    }

    public boolean getglobalReceiveChIsOpen() {
        if (globalReceiveCh == null) {
            return false;
        }
        return globalReceiveCh.isOpen();
    }

    public void sendMessage(final JSONObject obj) {
        // The object is queued first even while disconnected, so a later sendQueueMessage can send
        // it.
        sendQueue.offer(obj);
        if (getSendConnectIsOpen() && getGlobalSendChIsOpen()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getGlobalSendChIsOpen()) {
                            // The channel is checked again inside the thread because it may have
                            // closed in between; this publishes the hello message with the user
                            // id, not obj, which stays in the queue.
                            globalSendCh.basicPublish("default", "default", new AMQP.BasicProperties.Builder().expiration("300000").deliveryMode(2).build(), new JSONObject().put("CMD", "hello").put("message", Common.currentUserId).toString().getBytes("UTF-8"));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * 发送队列中的消息至服务器
     */
    public synchronized void sendQueueMessage() throws IOException, JSONException {
        // synchronized guards only the check and the thread start; the drain runs outside the
        // lock, and if two drains overlap, poll still hands each object to only one thread.
        if (getSendConnectIsOpen() && getGlobalSendChIsOpen()) {
            if (sendQueue.size() > 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject sendobj;
                        while ((sendobj = sendQueue.poll()) != null) {
                            try {
                                // Adds the current user id to the caller's object before sending;
                                // a failed publish is logged, and that object is not put back in
                                // the queue.
                                sendobj.put("userId", Common.currentUserId);
                                globalSendCh.basicPublish("default", "default", new AMQP.BasicProperties.Builder().expiration("300000").deliveryMode(2).build(), sendobj.toString().getBytes("UTF-8"));
                                System.out.println("default send message: " + sendobj.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();

            }
        }
    }


    /**
     * Closes both connections off the calling thread; each is closed only if open and nulled only
     * after a successful close, so a later initOrReConnConnection opens new ones, and closing a
     * connection also closes its channels.
     */
    public void closeConnection() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (getReceiveConnectIsOpen()) {
                    try {
                        receiveConnection.close();
                        receiveConnection = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (getSendConnectIsOpen()) {
                    try {
                        sendConnection.close();
                        sendConnection = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
