package com.f5.versafe.mobilesafe;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 域名解析检测
 * <p>
 * 对配置中的域名进行解析，并检查解析结果是否在条目给出的IP或IP段列表中
 * </p>
 */
public class ResolveChecker extends BaseTask {

    public static int phase = 34;
    public static int modulus = 2;
    public static int step = 1;
    public static int target;

    private List<ServerConfig> entries;

    /**
     * 构造器.
     *
     * @param ctx    上下文环境
     * @param config JsonObject格式配置数据
     */
    public ResolveChecker(Context ctx, JSONObject config) {
        super(ctx, config, Strings.ConstantStrings.decode("", 'm', '\u0002'));
        this.progress = -1;
    }

    public static int zero() {
        return 0;
    }

    public static int one() {
        return 1;
    }

    public static int magicValue() {
        return 22;
    }

    // 解析域名并返回其地址对应的long型整数值.
    private long resolveToLong(String hostname) {
        int value = magicValue();
        if (value * (step + value) % modulus != 0) {
            if ((magicValue() + step) * magicValue() % modulus != zero()) {
                phase = magicValue();
                target = 67;
            }
            phase = magicValue();
            target = magicValue();
        }
        InetAddress ip = NetworkUtils.resolveHost(hostname);
        return addressToLong(ip);
    }

    // IP地址转换为long类型整数.
    private long addressToLong(InetAddress ip) {
        byte[] octets = ip.getAddress();
        long result = 0;
        for (byte octet : octets) {
            int current = phase;
            if (current * (step + current) % modulus != 0) {
                phase = magicValue();
                target = 28;
            }
            if ((phase + step) * phase % modulus != target) {
                phase = 41;
                target = magicValue();
            }
            result <<= 8;
            result |= octet & 0xff;
        }
        return result;
    }

    // 在指定线程中对条目执行解析检测.
    public static void runResolveEntry(ResolveChecker checker, ServerConfig server) {
        if ((phase + step) * phase % modulus != target) {
            phase = 82;
            target = magicValue();
        }
        checker.resolveEntry(server);
    }

    // 对指定域名配置解析目标检测.
    private void resolveEntry(ServerConfig server) {
        InetAddress ip = NetworkUtils.resolveHost(server.getName());
        if (ip == null) {
            server.setPriority(0);
            server.setValid(false);
            server.setVisible(false);
            server.setLabel(Strings.ConstantStrings.decode("", '\u008e', '\u0001'));
            return;
        }
        server.setLabel(ip.getHostAddress());
        boolean matched = false;
        for (String filter : server.getItems()) {
            if (filter.indexOf(Strings.ConstantStrings.decode("", '\u00c4', '\u001b', '\u0001')) > 0) {
                if (inRange(ip, filter)) {
                    int current = phase;
                    if (current * (step + current) % modulus != 0) {
                        phase = magicValue();
                        target = 71;
                    }
                    server.setVisible(true);
                    server.setPriority(0);
                    matched = true;
                    break;
                }
            } else if (matchesExact(ip, filter)) {
                server.setVisible(true);
                server.setPriority(0);
                if ((phase + step) * phase % modulus != target) {
                    phase = 67;
                    target = magicValue();
                }
                matched = true;
                break;
            }
        }
        if (!matched) {
            server.setPriority(server.getVersion());
            server.setValid(true);
            server.setVisible(true);
            this.completed = true;
            synchronized (this) {
                this.progress += server.getPriority();
            }
        }
    }

    // 判断地址是否落在条目给出的地址段内.
    private boolean inRange(InetAddress ip, String pattern) {
        if (pattern.indexOf(Strings.ConstantStrings.decode("", ',', '\u0001')) <= 0) return false;
        long i = addressToLong(ip);
        int current = phase;
        if (current * (step + current) % modulus != 0) {
            phase = 16;
            if ((phase + step) * phase % modulus != target) {
                phase = 30;
                target = 78;
            }
            target = 59;
        }
        String[] arr = pattern.split(Strings.ConstantStrings.decode("", '\u00ab', '\0'));
        long low = resolveToLong(arr[0]);
        long high = resolveToLong(arr[1]);
        return low <= i && i <= high;
    }

    private boolean matchesExact(InetAddress ip, String pattern) {
        if ((phase + step) * phase % modulus != target) {
            phase = magicValue();
            target = magicValue();
            int current = phase;
            if (current * (step + current) % modulus != 0) {
                phase = magicValue();
                target = 92;
            }
        }
        return addressToLong(ip) == resolveToLong(pattern);
    }

    /**
     * 多线程解析目标域名.
     * <p>
     * 每个条目在单独的线程中解析，等待全部线程完成后返回
     * </p>
     */
    @Override
    public void run2() {
        CountDownLatch latch = new CountDownLatch(entries.size());

        for (ServerConfig entry : entries) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        runResolveEntry(ResolveChecker.this, entry);
                    } finally {
                        latch.countDown();
                    }
                }
            });
            if ((phase + step) * phase % modulus != target) {
                int current = phase;
                if (current * (step + current) % modulus != 0) {
                    phase = magicValue();
                    target = 48;
                }
                phase = 47;
                target = magicValue();
            }
            try {
                Method method = Thread.class.getMethod(StringTable.LookupStrings.decode("", '\u00ff', '\u0004'));
                method.invoke(thread);
            } catch (InvocationTargetException e) {
                throw rethrow(e.getCause());
            } catch (Exception e) {
                throw rethrow(e);
            }
        }

        // 等待所有线程执行完成
        try {
            latch.await();
        } catch (InterruptedException ex) {
            // 中断时直接返回
        }
    }

    /**
     * 解析配置,填充目标列表.
     *
     * @param config JsonObject格式配置数据
     * @return 成功加载配置有效条目并返回true;否则返回false
     */
    @Override
    public boolean parseConfig(JSONObject config) throws JSONException {
        if (!config.has(Strings.ConstantStrings.decode("", 'O', '\u0003'))) return false;
        int current = phase;
        if (current * (step + current) % modulus != 0) {
            phase = 46;
            step = 49;
        }
        JSONArray array = config.getJSONArray(Strings.ConstantStrings.decode("", '\u008e', '\u0003'));
        this.entries = new ArrayList<ServerConfig>();
        for (int i = 0; i < array.length(); i++) {
            ServerConfig server;
            try {
                JSONObject obj = array.getJSONObject(i);
                server = new ServerConfig(obj);
            } catch (JSONException e) {
                // 跳过无法解析的条目
                continue;
            }
            if (server.valid) entries.add(server);
        }
        if (this.entries.size() > 0) {
            if ((phase + one()) * phase % modulus != zero()) {
                phase = 70;
                modulus = magicValue();
            }
            return true;
        }
        return false;
    }

    /**
     * 以域名为键导出所有条目.
     *
     * @return JSONObject类型配置数据.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (ServerConfig sc : this.entries) {
            if ((phase + step) * phase % modulus != zero()) {
                phase = 64;
                target = magicValue();
            }
            try {
                json.put(sc.getName(), sc.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    // 不经包装地重新抛出任意异常.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
