/*
 * Runs one step of an HTTP download for a DownloadTask, posted on the task's handler and chosen by
 * mode. Mode 0 checks the response code, opens a writer and posts mode 1. Mode 1 reads one
 * 8192-byte chunk, hands it to the writer's handler and reposts itself until the stream ends. Any
 * other mode detaches and closes the writer, then releases the batch. The writer, the completeness
 * flag, the current length and the pending task live in the DownloadBatch and are touched only
 * under batch.lock.
 */
package unnamed;

import android.os.Handler;

public final class DownloadStepRunnable implements Runnable
{
	/**
	 * 0 handles the response, 1 reads a chunk, and any other value finalizes the batch.
	 */
	public final byte mode;
	public final DownloadTask task;
	
	public DownloadStepRunnable(DownloadTask task, byte mode)
	{
		this.mode = mode;
		this.task = task;
	}
	
	@Override
	public final void run()
	{
		switch (mode)
		{
			case 0:
				handleResponse();
				return;
			
			case 1:
				DownloadTask task = this.task;
				// A new buffer is allocated for each chunk because it is posted to the writer's
				// handler. Reusing one would let the next read overwrite bytes not yet written.
				byte[] buffer = new byte[8192];
				Result readResult = ((DownloadHttpClient)task.client).read(buffer);
				if (!readResult.ok)
				{
					task.fail((AdMetadata)readResult.error);
					return;
				}
				
				int readLength = (Integer)readResult.value;
				DownloadBatch batch = (DownloadBatch)task.batch;
				// A negative length ends the stream: markIncomplete is called on the batch and the
				// task finishes without posting another read.
				if (readLength < 0)
				{
					batch.markIncomplete();
					task.finish();
					return;
				}
				
				ResponseWriter writer;
				// The writer is read under the lock because the finalize step can clear it at the
				// same time.
				synchronized (batch.lock)
				{
					writer = batch.writer;
				}
				// A null writer aborts the batch, but the next read step below is still posted.
				if (writer == null)
				{
					batch.abort(new AdMetadata(ErrorCode.AUXILIARY_RESOURCE_CACHE_RECEIVE_DATA_UNEXPECTED_WRITER_CLOSE, null, null, (byte)14));
				}
				else
				{
					writer.handler.post(new WriteChunkTask(writer, buffer, readLength));
				}
				
				((Handler)task.handler).post(new DownloadStepRunnable(task, (byte)1));
				return;
			
			default:
				// Clearing the pending task and detaching the writer happen in one locked block,
				// so no other step sees a half-detached writer. The writer is then closed on its
				// own handler before the batch is released.
				task = this.task;
				batch = (DownloadBatch)task.batch;
				ResponseWriter taskToPost;
				synchronized (batch.lock)
				{
					batch.pendingTask = null;
					taskToPost = batch.writer;
					batch.writer = null;
				}
				if (taskToPost != null)
				{
					taskToPost.handler.post(new CloseTask(taskToPost, (byte)5));
				}
				batch.release();
				task.finish();
		}
	}
	
	/**
	 * Handles mode 0. For a 206, a 416 or any other 2xx code it sets up the batch's writer and
	 * completeness before any read step runs. A failed response-code read goes straight to
	 * task.fail.
	 */
	private final void handleResponse()
	{
		DownloadTask task = this.task;
		Result responseCodeResult = ((DownloadHttpClient)task.client).getResponseCode();
		if (!responseCodeResult.ok)
		{
			task.fail((AdMetadata)responseCodeResult.error);
			return;
		}
		
		int code = (Integer)responseCodeResult.value;
		if (code == 206)//partial content
		{
			// For 206, start, end and whole length are taken from the Content-Range header, and
			// each missing part fails the task with its own code. An end of 199 with a whole
			// length of 500 leaves complete false, since 199 + 1 != 500, while an end of 499 sets
			// it true.
			DownloadHttpClient client = (DownloadHttpClient)task.client;
			client.getClass();
			String contentRange = null;
			// Any failure reading the header leaves contentRange null for the parsing below.
			try
			{
				contentRange = client.connection.getHeaderField("Content-Range");
			}
			catch (Throwable e)
			{
				// header unavailable, contentRange stays null
			}
			int rangeStart = HeaderParser.extractGroup(contentRange, HeaderParser.RANGE_PATTERN, 1);
			if (rangeStart < 0)
			{
				task.fail(new AdMetadata(ErrorCode.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_START_POSITION_UNAVAILABLE_FOR_206, null, null, (byte)14));
				return;
			}
			
			int rangeEnd = HeaderParser.extractGroup(contentRange, HeaderParser.RANGE_PATTERN, 2);
			if (rangeEnd < 0)
			{
				task.fail(new AdMetadata(ErrorCode.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_END_POSITION_UNAVAILABLE_FOR_206, null, null, (byte)14));
				return;
			}
			
			int wholeLength = HeaderParser.extractGroup(contentRange, HeaderParser.TOTAL_PATTERN, 1);
			if (wholeLength < 0)
			{
				task.fail(new AdMetadata(ErrorCode.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_WHOLE_LENGTH_UNAVAILABLE_FOR_206, null, null, (byte)14));
				return;
			}
			
			DownloadBatch batch = (DownloadBatch)task.batch;
			AdMetadata error = null;
			synchronized (batch.lock)
			{
				// A range starting beyond the stored data would leave a gap, so the batch is
				// aborted. With currentLength 100, a start of 150 aborts, while a start of 80
				// opens the writer at 80.
				if (batch.currentLength < rangeStart)
				{
					error = new AdMetadata(ErrorCode.AUXILIARY_RESOURCE_CACHE_DISCONTINUOUS_RESPONSE_DATA, null, null, (byte)14);
				}
			}
			if (error != null)
			{
				batch.abort(error);
			}
			else
			{
				// storage.open runs outside the lock, and only storing its result is synchronized.
				Result writerResult = batch.storage.open(rangeStart, batch);
				if(!writerResult.ok)
				{
					batch.fail((AdMetadata)writerResult.error);
				}
				else
				{
					synchronized (batch.lock)
					{
						batch.writer = (ResponseWriter)writerResult.value;
						batch.complete = (rangeEnd + 1 == wholeLength);
					}
				}
			}
			
			((Handler)task.handler).post(new DownloadStepRunnable(task, (byte)1));
		}
		else if (code == 416)//requested range not satisfiable
		{
			// For 416, the batch counts as complete when its stored length equals the whole length
			// in Content-Range. Otherwise it fails with a size mismatch. Either way no read step
			// is posted and the task finishes.
			DownloadHttpClient client = (DownloadHttpClient)task.client;
			client.getClass();
			String contentRange = null;
			try
			{
				contentRange = client.connection.getHeaderField("Content-Range");
			}
			catch (Throwable e)
			{
				// header unavailable, contentRange stays null
			}
			int wholeLength = HeaderParser.extractGroup(contentRange, HeaderParser.TOTAL_PATTERN, 1);
			if (wholeLength < 0)
			{
				task.fail(new AdMetadata(ErrorCode.HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_WHOLE_LENGTH_UNAVAILABLE_FOR_416, null, null, (byte)14));
				return;
			}
			
			DownloadBatch batch = (DownloadBatch)task.batch;
			boolean sizeMatches;
			synchronized (batch.lock)
			{
				sizeMatches = batch.currentLength == wholeLength;
				if (sizeMatches)
				{
					batch.complete = true;
				}
			}
			if (!sizeMatches)
			{
				batch.fail(new AdMetadata(ErrorCode.AUXILIARY_RESOURCE_CACHE_RANGE_RESPONSE_ERROR_MISMATCH_DOWNLOADED_FILE_SIZE, null, null, (byte)14));
			}
			((DownloadBatch)task.batch).markIncomplete();
			task.finish();
		}
		else
		{
			// Any other 2xx response is treated as the full body, so the writer opens at offset 0
			// and complete is set true.
			if (code / 100 == 2)//success
			{
				DownloadBatch batch = (DownloadBatch)task.batch;
				Result writerResult = batch.storage.open(0, batch);
				if (!writerResult.ok)
				{
					batch.fail((AdMetadata)writerResult.error);
				}
				else
				{
					synchronized (batch.lock)
					{
						batch.writer = (ResponseWriter)writerResult.value;
						batch.complete = true;
					}
				}
				((Handler)task.handler).post(new DownloadStepRunnable(task, (byte)1));
			}
			else if (code / 100 == 3)//redirect
			{
				// Redirects are not followed. 3xx, like 4xx, 5xx and any other code, fails the
				// task with a code naming its class.
				task.fail(new AdMetadata(ErrorCode.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_3XX, null, null, (byte)14));
			}
			else if (code / 100 == 4)//client error
			{
				task.fail(new AdMetadata(ErrorCode.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_4XX, null, null, (byte)14));
			}
			else if (code / 100 == 5)//server error
			{
				task.fail(new AdMetadata(ErrorCode.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_5XX, null, null, (byte)14));
			}
			else//unexpected
			{
				task.fail(new AdMetadata(ErrorCode.HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE, null, null, (byte)14));
			}
		}
	}
}
