// Stand-in for the connector of the assist service's client library: calls travel as files through a local folder.
package com.compugroup.docportal.jdpconnect;

import com.cgm.cgmassist.common.MultiHashMap;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Connector whose service is a folder (by default "connector" in the data folder).
 * <ul>
 * <li>Every call is written to outgoing/&lt;plugin&gt;/&lt;call id&gt;/: request.properties holds the
 * function and the parameters (maps as key.subkey, lists comma-separated), the handed files are
 * copied beside it. Mail that is sent therefore lies there.</li>
 * <li>The answer of a call consists of the files waiting in incoming/&lt;plugin&gt;/&lt;function&gt;/
 * (received mail, acknowledgements): each file is one part with "name" and "path" and, for a
 * .properties file, its entries. Delivered files move to received/&lt;call id&gt;/ in that folder.</li>
 * <li>A call that hands over files sends them as a mail: its answer also holds the "messageid" of the
 * mail.</li>
 * <li>The DMP plausibility script ({@link DmpPlausibilityScript}) answers from the documentation it is
 * given.</li>
 * <li>The service calls a registered host function by a .properties file (the parameters) in
 * incoming/hostfunctions/&lt;function&gt;/; the answer of the function is written to
 * outgoing/hostfunctions/&lt;function&gt;/&lt;name of the file&gt;/answer.properties and the file moves to
 * received/ in its folder.</li>
 * </ul>
 * Answers arrive at the listener on a background thread.
 */
public class FolderConnector implements IConnector, ICustomfunctionApi {

	private static final int OK = 0;
	private static final int ERROR = -1;

	private static final AtomicInteger CALL_COUNTER = new AtomicInteger();

	private static final ExecutorService ANSWERS = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "connector-answers");
		thread.setDaemon(true);
		return thread;
	});

	private static final String HOST_FUNCTIONS = "hostfunctions";

	private final File outgoing;
	private final File incoming;

	private final Map<String, Object[]> hostfunctions = new LinkedHashMap<String, Object[]>();
	private ScheduledExecutorService hostfunctionPoller;

	/**
	 * Connector on the folder "connector" in the data folder (system property dmp.home).
	 */
	public FolderConnector() {
		this(new File(System.getProperty("dmp.home", System.getProperty("user.home") + File.separator + ".dmp"),
				"connector"));
	}

	public FolderConnector(File folder) {
		outgoing = new File(folder, "outgoing");
		incoming = new File(folder, "incoming");
	}

	@Override
	public ICustomfunctionApi getCustomfunctionApi() {
		return this;
	}

	@Override
	public int callCustomFunction(String plugin, String function, Map<String, Object> params) {
		return callCustomfunction(null, plugin, function, params, null, new StringBuffer());
	}

	@Override
	public int callCustomfunction(final IPluginCallbackCustomFunctionListener listener, final String plugin,
			final String function, final Map<String, Object> params, Map<String, File> files, StringBuffer callId) {
		final String id = callId.append(System.currentTimeMillis()).append('_').append(CALL_COUNTER.incrementAndGet())
				.toString();
		try {
			writeRequest(new File(new File(outgoing, folderName(plugin)), id), function, params, files);
		} catch (IOException e) {
			return ERROR;
		}
		final boolean mail = files != null && !files.isEmpty();
		if (listener != null) {
			ANSWERS.execute(() -> answer(listener, plugin, function, params, id, mail));
		}
		return OK;
	}

	@Override
	public synchronized void addHostfunction(String function, Object target, Method method) throws ConnectorException {
		if (hostfunctions.containsKey(function)) {
			throw new ConnectorException("Host function already registered: " + function);
		}
		hostfunctions.put(function, new Object[] { target, method });
		if (hostfunctionPoller == null) {
			hostfunctionPoller = Executors.newSingleThreadScheduledExecutor(runnable -> {
				Thread thread = new Thread(runnable, "connector-hostfunctions");
				thread.setDaemon(true);
				return thread;
			});
			hostfunctionPoller.scheduleWithFixedDelay(this::callHostfunctions, 2, 2, TimeUnit.SECONDS);
		}
	}

	private void callHostfunctions() {
		Map<String, Object[]> registered;
		synchronized (this) {
			registered = new LinkedHashMap<String, Object[]>(hostfunctions);
		}
		for (Map.Entry<String, Object[]> hostfunction : registered.entrySet()) {
			File functionFolder = new File(new File(incoming, HOST_FUNCTIONS), folderName(hostfunction.getKey()));
			File[] calls = functionFolder.listFiles(file -> file.isFile() && file.getName().endsWith(".properties"));
			if (calls == null) {
				continue;
			}
			Arrays.sort(calls);
			for (File call : calls) {
				try {
					MultiHashMap<String, Object> params = new MultiHashMap<String, Object>();
					Properties entries = new Properties();
					try (Reader reader = Files.newBufferedReader(call.toPath(), StandardCharsets.UTF_8)) {
						entries.load(reader);
					}
					for (String key : entries.stringPropertyNames()) {
						params.put(key, entries.getProperty(key));
					}
					Object answer = ((Method) hostfunction.getValue()[1]).invoke(hostfunction.getValue()[0], params);
					String callName = call.getName().substring(0, call.getName().length() - ".properties".length());
					writeAnswer(new File(new File(new File(outgoing, HOST_FUNCTIONS), folderName(hostfunction.getKey())),
							callName), answer);
					File received = new File(functionFolder, "received");
					Files.createDirectories(received.toPath());
					Files.move(call.toPath(), new File(received, call.getName()).toPath(),
							StandardCopyOption.REPLACE_EXISTING);
				} catch (IOException | IllegalAccessException | InvocationTargetException | RuntimeException e) {
					System.err.println("Host function " + hostfunction.getKey() + " failed for " + call + ": " + e);
				}
			}
		}
	}

	/**
	 * Writes the answer of a host function; parts (nested maps) as part.key, several values of a key
	 * separated by ";".
	 */
	@SuppressWarnings("unchecked")
	private static void writeAnswer(File callFolder, Object answer) throws IOException {
		Files.createDirectories(callFolder.toPath());
		Properties entries = new Properties();
		if (answer instanceof MultiHashMap) {
			MultiHashMap<String, Object> map = (MultiHashMap<String, Object>) answer;
			for (String key : map.keySet()) {
				for (Object value : map.getValues(key)) {
					if (value instanceof MultiHashMap) {
						MultiHashMap<String, Object> part = (MultiHashMap<String, Object>) value;
						for (String partKey : part.keySet()) {
							StringBuilder values = new StringBuilder();
							for (Object partValue : part.getValues(partKey)) {
								values.append(values.length() == 0 ? "" : ";").append(text(partValue));
							}
							entries.setProperty(key + "." + partKey, values.toString());
						}
					} else {
						String previous = entries.getProperty(key);
						entries.setProperty(key, previous == null ? text(value) : previous + ";" + text(value));
					}
				}
			}
		}
		try (Writer writer = Files.newBufferedWriter(new File(callFolder, "answer.properties").toPath(),
				StandardCharsets.UTF_8)) {
			entries.store(writer, null);
		}
	}

	private void answer(IPluginCallbackCustomFunctionListener listener, String plugin, String function,
			Map<String, Object> params, String id, boolean mail) {
		MultiHashMap<String, Object> answer;
		int err = OK;
		try {
			if (DmpPlausibilityScript.PLUGIN.equals(plugin) && DmpPlausibilityScript.FUNCTION.equals(function)) {
				answer = new DmpPlausibilityScript(outgoing).check(params);
			} else {
				answer = receive(new File(new File(incoming, folderName(plugin)), folderName(function)), id);
			}
			if (mail) {
				answer.put("messageid", "<" + id + "@" + folderName(plugin) + ">");
			}
		} catch (IOException e) {
			answer = new MultiHashMap<String, Object>();
			err = ERROR;
		}
		listener.pluginCallbackCustomFunctionReceived(answer, err, id);
	}

	private void writeRequest(File callFolder, String function, Map<String, Object> params, Map<String, File> files)
			throws IOException {
		Files.createDirectories(callFolder.toPath());
		Properties request = new Properties();
		request.setProperty("function", function);
		if (params != null) {
			for (Map.Entry<String, Object> param : params.entrySet()) {
				if (param.getValue() instanceof Map) {
					for (Map.Entry<?, ?> sub : ((Map<?, ?>) param.getValue()).entrySet()) {
						request.setProperty(param.getKey() + "." + sub.getKey(), text(sub.getValue()));
					}
				} else {
					request.setProperty(param.getKey(), text(param.getValue()));
				}
			}
		}
		try (Writer writer = Files.newBufferedWriter(new File(callFolder, "request.properties").toPath(),
				StandardCharsets.UTF_8)) {
			request.store(writer, null);
		}
		if (files != null) {
			for (Map.Entry<String, File> file : files.entrySet()) {
				Files.copy(file.getValue().toPath(), new File(callFolder, file.getKey()).toPath(),
						StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	private MultiHashMap<String, Object> receive(File functionFolder, String id) throws IOException {
		MultiHashMap<String, Object> answer = new MultiHashMap<String, Object>();
		File[] waiting = functionFolder.listFiles(File::isFile);
		if (waiting == null || waiting.length == 0) {
			return answer;
		}
		Arrays.sort(waiting);
		File received = new File(new File(functionFolder, "received"), id);
		Files.createDirectories(received.toPath());
		int partNumber = 0;
		for (File file : waiting) {
			File moved = Files.move(file.toPath(), new File(received, file.getName()).toPath()).toFile();
			MultiHashMap<String, Object> part = new MultiHashMap<String, Object>();
			part.put("name", moved.getName());
			part.put("path", moved.getAbsolutePath());
			if (moved.getName().endsWith(".properties")) {
				Properties entries = new Properties();
				try (Reader reader = Files.newBufferedReader(moved.toPath(), StandardCharsets.UTF_8)) {
					entries.load(reader);
				}
				for (String key : entries.stringPropertyNames()) {
					part.put(key, entries.getProperty(key));
				}
			}
			answer.put("part" + (++partNumber), part);
		}
		return answer;
	}

	private static String text(Object value) {
		if (value == null) {
			return "";
		}
		if (value instanceof Collection) {
			StringBuilder joined = new StringBuilder();
			for (Object element : (Collection<?>) value) {
				joined.append(joined.length() == 0 ? "" : ",").append(element);
			}
			return joined.toString();
		}
		return String.valueOf(value);
	}

	/**
	 * Plugin and function names as folder names ("host:12" becomes "host_12").
	 */
	static String folderName(String name) {
		return name.replaceAll("[^A-Za-z0-9._-]", "_");
	}
}
