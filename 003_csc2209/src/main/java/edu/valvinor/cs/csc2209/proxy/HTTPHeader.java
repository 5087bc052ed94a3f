package edu.valvinor.cs.csc2209.proxy;

import edu.valvinor.cs.csc2209.util.StringUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Header Format:
 * <pre>
 * LINE1\r\n
 * LINE2\r\n
 * ...
 * LINEN\r\n
 * \r\n
 * </pre>
 * Special semantics of parsing duplicate
 * fields are not handled. They simply replace
 * the previous header field.
 */
public class HTTPHeader {
	public static class HeaderField {
		private String _name;
		private String _value;

		public HeaderField(String name, String value) {
			_name = name;
			_value = value;
		}

		public String getName() {
			return _name;
		}

		public String getValue() {
			return _value;
		}
	}

	private String _firstLine = null;
	private Map<String, HeaderField> _header;
	private int _end, _cur;

	public HTTPHeader(byte[] buffer, int offset, int len) {
		_cur = offset;
		// we want the end to point to the final \r.
		_end = offset + len - 1;
		_header = new LinkedHashMap<String, HeaderField>();
		_firstLine = getNextLine(buffer);
		parseHeader(buffer);
	}

	/**
	 * Constructs a copy of a HTTPHeader
	 */
	public HTTPHeader(HTTPHeader header) {
		this._header = new LinkedHashMap<String, HeaderField>(header._header);
		_firstLine = header._firstLine;
		_end = header._end;
		_cur = header._cur;
	}

	/**
	 * Get the first line of the HTTP Request as a String.
	 */
	public String getFirstLine() {
		return _firstLine;
	}

	public void setFirstLine(String line) {
		_firstLine = line;
	}

	// helper
	private String getNextLine(byte[] buffer) {
		// go until the next \r\n
		// _cur is current position index into array
		int start = _cur;
		int i;
		for (i = _cur; i < _end; i++) {
			if ((buffer[i] == '\r') && (buffer[i + 1] == '\n')) {
				break;
			}
		}
		_cur = i + 2;
		return StringUtils.newString(buffer, start, i - start);
	}

	// helper method
	private void parseHeader(byte[] buffer) {
		while (_cur < _end) {
			String line = getNextLine(buffer);
			int idx = line.indexOf(":");
			String fieldName = line.substring(0, idx);
			String val = line.substring(idx + 1).trim();
			_header.put(fieldName.toLowerCase(), new HeaderField(fieldName, val));
		}
	}

	/**
	 * Gets the header field with name <code>name</code>
	 * 
	 * @param name The name of the header field to be retrieved
	 * @return The value of the header field with key <code>name</code> or
	 *         <code>null</code> if no such header field exists.
	 */
	public String getHeaderField(String name) {
		HeaderField f = _header.get(name.toLowerCase());
		if (f != null) {
			return f.getValue();
		} else {
			return null;
		}
	}

	/**
	 * Sets the header field given by <code>name</code> to <code>value</code>.
	 * 
	 * @param name The name of the header field to be set.
	 * @param value The value of the header field to be set.
	 */
	public void setHeaderField(String name, String value) {
		_header.put(name.toLowerCase(), new HeaderField(name, value));
	}

	/**
	 * Remove the header field designated by <code>name</code>
	 * 
	 * @param name The name of the header field to be removed
	 */
	public void removeHeaderField(String name) {
		_header.remove(name == null ? null : name.toLowerCase());
	}

	/**
	 * Get a view of the header field entry set
	 * 
	 * @return A view of the header field entry set
	 */
	public Set<Map.Entry<String, HeaderField>> getHeaderFields() {
		return _header.entrySet();
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(getFirstLine());
		buf.append("\r\n");
		Set<Map.Entry<String, HeaderField>> f = getHeaderFields();
		Iterator<Map.Entry<String, HeaderField>> it = f.iterator();
		while (it.hasNext()) {
			Map.Entry<String, HeaderField> e = it.next();
			buf.append(e.getValue().getName() + ": " + e.getValue().getValue());
			buf.append("\r\n");
		}
		buf.append("\r\n");
		return buf.toString();
	}
}
