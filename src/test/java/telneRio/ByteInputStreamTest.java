package telneRio;

import static org.junit.Assert.assertArrayEquals;

import java.io.InputStream;

import org.junit.Test;

public class ByteInputStreamTest {

	@Test
	public void readFullyReadsUpToTheEndEvenWhenNothingIsAvailableYet() throws Exception {
		// a stream that tells nothing of what it holds, as a socket's may
		InputStream stream = new InputStream() {
			int next = 0;

			public int read() {
				return next < 3 ? next++ : -1;
			}
		};
		assertArrayEquals(new byte[] { 0, 1, 2 }, new ByteInputStream(stream).readFully());
	}
}
