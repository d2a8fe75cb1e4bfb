/*
 * Part of the backend stand-in (see BackendServer): the teacher's end of the app's RabbitMQ queues,
 * on the real server (Debian's rabbitmq-server; host, port and user as the schools list gives them).
 * It answers a student's {"CMD":"hello","message":userId} on exchange "default" with the text "done"
 * on exchange "server_back" (key = userId), after which the app publishes its queued messages; it
 * keeps those (CMD 4 praise, 6 hand raised, 10 race answered) and pushes CMD messages to the
 * students' queues: what the teacher does in class (Api's teacher side) or any message given.
 * If RabbitMQ is not running, it says so once and pushes nothing.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Teacher {
    private final Api api;
    private final List<JsonObject> received = new CopyOnWriteArrayList<>();
    private Connection conn;
    private Channel ch;

    Teacher(Api api, String host, int port, String user, String password) {
        this.api = api;
        try {
            ConnectionFactory f = new ConnectionFactory();
            f.setHost(host);
            f.setPort(port);
            f.setUsername(user);
            f.setPassword(password);
            f.setConnectionTimeout(3000);
            conn = f.newConnection("backend-teacher");
            ch = conn.createChannel();
            ch.exchangeDeclare("default", "direct", true);
            ch.exchangeDeclare("server_back", "direct", true);
            String queue = ch.queueDeclare().getQueue();
            ch.queueBind(queue, "default", "default");
            ch.basicConsume(queue, true, new DefaultConsumer(ch) {
                @Override
                public void handleDelivery(String tag, Envelope env, AMQP.BasicProperties props, byte[] body) {
                    JsonObject m = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    if ("hello".equals(Api.s(m, "CMD"))) send(Api.s(m, "message"), "done");
                    else received.add(m);
                }
            });
        } catch (Exception e) {
            System.out.println("[backend] RabbitMQ at " + host + ":" + port + " not reachable (" + e + "): no pushes");
            close();
        }
    }

    public boolean connected() {
        return ch != null && ch.isOpen();
    }

    /** True when the student's app is listening on its queue. */
    public boolean online(String userId) {
        if (!connected()) return false;
        try (Channel c = conn.createChannel()) {
            return c.queueDeclarePassive(userId).getConsumerCount() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** What the students' apps have sent (each with "CMD", "targetIds", "userId"), oldest first. */
    public List<JsonObject> received() {
        return received;
    }

    /** Pushes a message to one student's queue; false if RabbitMQ is not reachable. */
    public synchronized boolean send(String userId, Object message) {
        try {
            ch.basicPublish("server_back", userId, null, message.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean toClass(String courseTimeId, JsonObject cmd) {
        boolean ok = connected();
        for (String u : api.students(courseTimeId)) ok &= send(u, cmd);
        return ok;
    }

    /** The teacher starts the class: CMD 2 to its students. */
    public boolean startClass(String courseTimeId) {
        return toClass(courseTimeId, api.classState(courseTimeId, true));
    }

    /** The teacher ends the class: CMD 3. */
    public boolean endClass(String courseTimeId) {
        return toClass(courseTimeId, api.classState(courseTimeId, false));
    }

    /** A sign-in of signType 1 (password) or 3 (place, "longitude,latitude" as the app reads it): CMD 1. */
    public boolean openSign(String courseTimeId, String signType, String command, String lonLat) {
        return toClass(courseTimeId, api.openSign(courseTimeId, signType, command, lonLat));
    }

    /** Roll call (type "0") or race to answer ("2"): CMD 5 to the class; returns the question id. */
    public String ask(String courseTimeId, String type) {
        JsonObject cmd = api.ask(courseTimeId, type, null);
        toClass(courseTimeId, cmd);
        return Api.s(cmd, "teachQuesId");
    }

    /** A question put to one student: CMD 7 to that student; returns the question id. */
    public String askStudent(String courseTimeId, String userId) {
        JsonObject cmd = api.ask(courseTimeId, "1", userId);
        send(userId, cmd);
        return Api.s(cmd, "teachQuesId");
    }

    /** Scores a student's answer: CMD 8 to that student. */
    public boolean score(String teachQuestionId, String userId, int score) {
        return send(userId, api.score(teachQuestionId, userId, score));
    }

    /** Ends a question: CMD 9 to the class. */
    public boolean closeQuestion(String courseTimeId, String teachQuestionId) {
        return toClass(courseTimeId, api.closeQuestion(teachQuestionId));
    }

    void close() {
        try {
            if (conn != null) conn.close(2000);
        } catch (Exception ignored) {
        }
        ch = null;
    }
}
