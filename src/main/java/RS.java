/*
 * Keeps strings as RecordStore records, turning them to bytes and back with the platform's default
 * charset; add returns the new record id, which set and get take.
 */
import javax.microedition.rms.RecordStore;

/**
 * Records that hold strings.
 */
public class RS {
	public static int add(RecordStore rs, String s) throws Exception {
		byte[] b = s.getBytes();
		return rs.addRecord(b, 0, b.length);
	}

	public static void set(RecordStore rs, String s, int id) throws Exception {
		byte[] b = s.getBytes();
		rs.setRecord(id, b, 0, b.length);
	}

	public static String get(RecordStore rs, int id) throws Exception {
		return new String(rs.getRecord(id));
	}
}
