package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.v4.ApplycationAction;
import com.velravik.video.sdk.platform.constant.v4.AreaType;
import com.velravik.video.sdk.platform.constant.v4.InvitationAction;
import com.velravik.video.sdk.platform.constant.v4.JoinType;
import com.velravik.video.sdk.platform.constant.v4.MemberConfirmType;
import com.velravik.video.sdk.platform.constant.v4.MemberStatus;
import com.velravik.video.sdk.platform.constant.v4.MemberType;
import com.velravik.video.sdk.platform.entity.v4.HomeArea;
import com.velravik.video.sdk.platform.entity.v4.HomeInfo;
import com.velravik.video.sdk.platform.entity.v4.HomeMember;
import com.velravik.video.sdk.platform.entity.v4.Point;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.v4.AddHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.HandleHomeApplycationRequest;
import com.velravik.video.sdk.platform.request.v4.HandleHomeInvitationRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeRequest;
import com.velravik.video.sdk.platform.request.v4.QuiteHomeRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.SearchHomeRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.SetMemRemarkRequest;
import com.velravik.video.sdk.platform.response.v4.ListHomeAreaResponse;
import com.velravik.video.sdk.platform.response.v4.ListHomeMemberResponse;
import com.velravik.video.sdk.platform.response.v4.ListHomeResponse;
import com.velravik.video.sdk.platform.response.v4.SearchHomeResponse;
import com.velravik.video.sdk.platform.result.v4.AddHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.HandleHomeApplycationResult;
import com.velravik.video.sdk.platform.result.v4.HandleHomeInvitationResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeResult;
import com.velravik.video.sdk.platform.result.v4.QuiteHomeResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.SearchHomeResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.SetMemRemarkResult;
import java.util.ArrayList;
import java.util.List;

/**
 * Home management calls for CMS v4. Each public method checks its arguments and posts a JSON body
 * asynchronously. It then reports through PlatformResultHandler with a result object that echoes
 * the caller's requestId.
 */
public class Session {

    /**
     * Every home call posts to this one endpoint. The operation is chosen by the request object
     * placed in the JSON body, not by the URL. The value is built once, from the port constant and
     * the suffix, when the class loads.
     */
    static String V4_HOME_SERVER = "https://video-cms.cloud.example:" + ServerPorts.CMS_SERVER_PORT + Session.V4_HOME_SERVER_SUFFIX;

    /**
     * CMSv4.0 处理家庭邀请
     * @param requestId			请求Id
     * @param home_guid			家庭Id
     * @param action			处理对应邀请的动作
     */
    public boolean handleHomeInvitationV4(final int requestId, String home_guid,
                                          InvitationAction action, final PlatformResultHandler handler) {
        // A null or empty home_guid, or a null action, is rejected before any network work.
        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(home_guid) || action == null
        		) {
        	if (handler != null) {
                handler.onOtherFailure(new HandleHomeInvitationResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        	
            // false means nothing was sent, and onOtherFailure has already run synchronously if a
            // handler was given. The handler may be null on every path, in which case results are
            // dropped.
            return false;
        }
        // The request is created per call and is final so the onFailure callback can hand this
        // same request on.
        final V4Request request = new V4Request(V4_HOME_SERVER);
        
        request.setHttpBody(new JsonBody(new HandleHomeInvitationRequest(requestId, home_guid, action)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // A code of 0 is the only success. Every other value, negatives included, is a
                // command failure.
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new HandleHomeInvitationResult(requestId));
                    }
                
                } else {
                    // Any nonzero code goes to catchSessionErrorState before the handler hears of
                    // it. The session's error state is therefore already updated when
                    // onCommandExecFailure runs.
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new HandleHomeInvitationResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException ex, Response res) {
            	// Transport failures are not reported here. The request, a fresh result carrying
            	// requestId, the handler and this callback all go to handlePortsUnreachException.
            	// request is final so this anonymous class can capture it.
            	handlePortsUnreachException(request,new HandleHomeInvitationResult(requestId), handler,this, ex);
            }
        });
        // true only means the request was dispatched. The outcome arrives later through the
        // handler, and each result carries requestId so replies can be matched to calls.
        return true;
    }
    /**
     * CMSv4.0 处理家庭申请
     * @param requestId			请求Id
     * @param home_guid			家庭Guid
     * @param user_guid			用户Guid
     * @param action			处理对应申请的动作
     */
    public boolean handleHomeApplycationV4(final int requestId, String home_guid,String user_guid,
                                          ApplycationAction action, final PlatformResultHandler handler) {
        // user_guid is checked too, since the request carries both guids along with the action.
        if (TextUtils.isEmpty(home_guid) || action == null
        		|| TextUtils.isEmpty(user_guid)
        		) {
        	if (handler != null) {
                handler.onOtherFailure(new HandleHomeApplycationResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        	
            return false;
        }
        final V4Request request = new V4Request(V4_HOME_SERVER );
        
        request.setHttpBody(new JsonBody(new HandleHomeApplycationRequest(requestId, home_guid, user_guid, action)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            // The success and failure paths mirror handleHomeInvitationV4. Only the result type
            // differs.
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new HandleHomeApplycationResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new HandleHomeApplycationResult(requestId), data.code);
                    }
                }
            }
            @Override
            protected void onFailure(HttpException ex, Response res) {
            	handlePortsUnreachException(request,
                		new HandleHomeApplycationResult(requestId), 
                		handler,this, ex); 
            }
        });
        return true;
    }
    /**
     * CMSv4.0 删除家庭设备
     * @param requestId			请求Id
     * @param home_guid			家庭Guid
     * @param iotId				设备的iotId
     * @param area_guid			家庭的区域Guid
     */
    public boolean removeHomeDeviceV4(final int requestId, String home_guid,String iotId,String area_guid,
            final PlatformResultHandler handler) {
    	// All three identifiers must be non-empty. setHomeDeviceV4 and addHomeDeviceV4 use the
    	// same check and send the same four values, each with its own request type.
    	if (TextUtils.isEmpty(home_guid) 
    			|| TextUtils.isEmpty(iotId) 
    			|| TextUtils.isEmpty(area_guid)
        		) {
        	if (handler != null) {
        		handler.onOtherFailure(new RemoveHomeDeviceResult(requestId),
        				new HttpClientException(HttpClientException.ClientException.ParameterException));
        	}
        	
        	return false;
        }
        final V4Request request = new V4Request(V4_HOME_SERVER );
        
        request.setHttpBody(new JsonBody(new RemoveHomeDeviceRequest(requestId, home_guid, iotId, area_guid)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
        	@Override
        	protected void onSuccess(BaseResponse data, Response res) {
        		if (data.code == 0) {
        			if (handler != null) {
        				handler.onSuccess(new RemoveHomeDeviceResult(requestId));
        			}
        		} else {
        			catchSessionErrorState(data.code);
        			if (handler != null) {
        				handler.onCommandExecFailure(new RemoveHomeDeviceResult(requestId), data.code);
        			}
        		}
        	}
        	@Override
        	protected void onFailure(HttpException ex, Response res) {
        		handlePortsUnreachException(request,
        				new RemoveHomeDeviceResult(requestId), 
        				handler,this, ex); 
        	}
        });
        return true;
    }
    /**
     * CMSv4.0 修改家庭设备
     * @param requestId			请求Id
     * @param home_guid			家庭Guid
     * @param iotId				设备的iotId
     * @param area_guid			家庭的区域Guid
     */
    public boolean setHomeDeviceV4(final int requestId, String home_guid,String iotId,String area_guid,
            final PlatformResultHandler handler) {
    	if (TextUtils.isEmpty(home_guid) 
    			|| TextUtils.isEmpty(iotId) 
    			|| TextUtils.isEmpty(area_guid)
    			) {
    		if (handler != null) {
    			handler.onOtherFailure(new SetHomeDeviceResult(requestId),
    					new HttpClientException(HttpClientException.ClientException.ParameterException));
    		}
    		
    		return false;
    	}
    	final V4Request request = new V4Request(V4_HOME_SERVER );
    	
    	request.setHttpBody(new JsonBody(new SetHomeDeviceRequest(requestId,home_guid, iotId, area_guid)));
    	
    	HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
    	
    	executor.execute(request, new HttpModelHandler<BaseResponse>() {
    		@Override
    		protected void onSuccess(BaseResponse data, Response res) {
    			if (data.code == 0) {
    				if (handler != null) {
    					handler.onSuccess(new SetHomeDeviceResult(requestId));
    				}
    			} else {
    				catchSessionErrorState(data.code);
    				if (handler != null) {
    					handler.onCommandExecFailure(new SetHomeDeviceResult(requestId), data.code);
    				}
    			}
    		}
    		@Override
    		protected void onFailure(HttpException ex, Response res) {
    			handlePortsUnreachException(request,
    					new SetHomeDeviceResult(requestId), 
    					handler,this, ex); 
    		}
    	});
    	return true;
    }
    /**
     * CMSv4.0 添加家庭设备
     * @param requestId			请求Id
     * @param home_guid			家庭Guid
     * @param iotId				设备的iotId
     * @param area_guid			家庭的区域Guid
     */
    public boolean addHomeDeviceV4(final int requestId, String home_guid,String iotId,String area_guid,
            final PlatformResultHandler handler) {
    	if (TextUtils.isEmpty(home_guid) 
    			|| TextUtils.isEmpty(iotId) 
    			|| TextUtils.isEmpty(area_guid)
    			) {
    		if (handler != null) {
    			handler.onOtherFailure(new AddHomeDeviceResult(requestId),
    					new HttpClientException(HttpClientException.ClientException.ParameterException));
    		}
    		
    		return false;
    	}
    	final V4Request request = new V4Request(V4_HOME_SERVER );
    	
    	request.setHttpBody(new JsonBody(new AddHomeDeviceRequest(requestId,home_guid, iotId, area_guid)));
    	
    	HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
    	
    	executor.execute(request, new HttpModelHandler<BaseResponse>() {
    		@Override
    		protected void onSuccess(BaseResponse data, Response res) {
    			if (data.code == 0) {
    				if (handler != null) {
    					handler.onSuccess(new AddHomeDeviceResult(requestId));
    				}
    			} else {
    				catchSessionErrorState(data.code);
    				if (handler != null) {
    					handler.onCommandExecFailure(new AddHomeDeviceResult(requestId), data.code);
    				}
    			}
    		}
    		@Override
    		protected void onFailure(HttpException ex, Response res) {
    			handlePortsUnreachException(request,
    					new AddHomeDeviceResult(requestId), 
    					handler,this, ex); 
    		}
    	});
    	return true;
    }
    
    /**
     * CMSv4.0 搜索家庭
     * @param requestId			请求Id
     * @param home_id			家庭Id
     */
    public boolean searchHomeV4(final int requestId, String home_id,
            final PlatformResultHandler handler) {
        // home_id is only checked for emptiness. Its format is not checked here.
        if (TextUtils.isEmpty(home_id)) {
            if (handler != null) {
                handler.onOtherFailure(new SearchHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final V4Request request = new V4Request(V4_HOME_SERVER);
        
        request.setHttpBody(new JsonBody(new SearchHomeRequest(requestId, home_id)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
            	if (data.code == 0) {
            		// When the body list is empty, the loop adds nothing and onSuccess still runs
            		// with an empty list.
            		List<SearchHomeResponse> resList = data.getBodyAsList(SearchHomeResponse.class);
            		List<HomeInfo> homeInfoList = new ArrayList<HomeInfo>();
            		for (SearchHomeResponse resInfo : resList) {
            			HomeInfo homeInfo = new HomeInfo();
            			homeInfo.setHomeGuid(resInfo.home_guid);
            			// Concatenating with "" turns home_id into a String for setHomeId.
            			// listHomeV4 passes its home_id directly.
            			homeInfo.setHomeId(resInfo.home_id+"");
            			homeInfo.setHomeName(resInfo.home_name);
            			homeInfo.setCreaterGuid(resInfo.creater_guid);
            			// create_time is scaled by 1000, so 1500 becomes 1500000. The long literal
            			// makes the product long, so a large int value cannot overflow before it
            			// is stored.
            			homeInfo.setCreateTime(resInfo.create_time*1000L);
            			homeInfoList.add(homeInfo);
            		}
            		if (handler != null) {
            			handler.onSuccess(new SearchHomeResult(requestId,homeInfoList));
            		}
            		
            	} else {
            		catchSessionErrorState(data.code);
            		if (handler != null) {
            			handler.onCommandExecFailure(new SearchHomeResult(requestId), data.code);
            		}
            	}
            }

            @Override
            protected void onFailure(HttpException ex, Response res) {
            	handlePortsUnreachException(request,
                		new SearchHomeResult(requestId), 
                		handler,this, ex); 
            }
        });
        return true;
    }
    
    
    /**
     * CMSv4.0 查询家庭成员
     * @param requestId			请求Id
     * @param home_guid			家庭Guid
     */
    public boolean listHomeMemberV4(final int requestId, String home_guid,
            final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(home_guid)) {
            if (handler != null) {
                handler.onOtherFailure(new ListHomeMemberResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final V4Request request = new V4Request(V4_HOME_SERVER);
        
        request.setHttpBody(new JsonBody(new ListHomeMemberRequest(requestId, home_guid)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
        	@Override
        	protected void onSuccess(BaseResponse data, Response res) {
        		if (data.code == 0) {
        			List<ListHomeMemberResponse> resList = data.getBodyAsList(ListHomeMemberResponse.class);
        			List<HomeMember> homeMemberList = new ArrayList<HomeMember>();
        			for (ListHomeMemberResponse resInfo : resList) {
        				HomeMember member = new HomeMember();
        				member.setHomeGuid(resInfo.home_guid);
        				// Raw server values are mapped through each enum's getType. join_type,
        				// is_confirm and mem_type are not stored directly.
        				member.setJoinType(JoinType.getType(resInfo.join_type));
        				member.setMemberConfirmType(MemberConfirmType.getType(resInfo.is_confirm));
        				member.setMemberType(MemberType.getType(resInfo.mem_type));
        				member.setRemark(resInfo.remark);
        				member.setUserGuid(resInfo.user_guid);
        				homeMemberList.add(member);
        			}
        			if (handler != null) {
        				handler.onSuccess(new ListHomeMemberResult(requestId,homeMemberList));
        			}
        			
        		} else {
        			catchSessionErrorState(data.code);
        			if (handler != null) {
        				handler.onCommandExecFailure(new ListHomeMemberResult(requestId), data.code);
        			}
        		}
        	}
        	
        	@Override
        	protected void onFailure(HttpException ex, Response res) {
        		handlePortsUnreachException(request,
        				new ListHomeMemberResult(requestId), 
        				handler,this, ex); 
        	}
        });
        return true;
    }
    
    
    /**
     * CMSv4.0 查询家庭区域列表
     * @param requestId			请求Id
     * @param home_guid			家庭Guid
     */
    public boolean listHomeAreaV4(final int requestId, String home_guid,
            final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(home_guid)) {
            if (handler != null) {
                handler.onOtherFailure(new ListHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final V4Request request = new V4Request(V4_HOME_SERVER);
        
        request.setHttpBody(new JsonBody(new ListHomeAreaRequest(requestId, home_guid)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
        	@Override
        	protected void onSuccess(BaseResponse data, Response res) {
        		if (data.code == 0) {
        			List<ListHomeAreaResponse> resList = data.getBodyAsList(ListHomeAreaResponse.class);
        			List<HomeArea> homeAreaList = new ArrayList<HomeArea>();
        			for (ListHomeAreaResponse resInfo : resList) {
        				HomeArea homeArea = new HomeArea();
        				homeArea.setAreaGuid(resInfo.area_guid);
        				homeArea.setAreaName(resInfo.area_name);
        				// The area type is derived from the is_default flag.
        				homeArea.setAreaType(AreaType.getType(resInfo.is_default));
        				homeArea.setHomeGuid(resInfo.home_guid);
        				homeAreaList.add(homeArea);
        			}
        			if (handler != null) {
        				handler.onSuccess(new ListHomeAreaResult(requestId,homeAreaList));
        			}
        			
        		} else {
        			catchSessionErrorState(data.code);
        			if (handler != null) {
        				handler.onCommandExecFailure(new ListHomeAreaResult(requestId), data.code);
        			}
        		}
        	}
        	@Override
        	protected void onFailure(HttpException ex, Response res) {
        		handlePortsUnreachException(request,
        				new ListHomeAreaResult(requestId), 
        				handler,this, ex); 
        	}
        });
        return true;
    }
    
    
    /**
     * CMSv4.0 查询家庭信息
     * @param requestId			请求Id
     */
    public boolean listHomeV4(final int requestId, 
            final PlatformResultHandler handler) {
        
        // There are no parameters to check, so this method always sends and always returns true.
        final V4Request request = new V4Request(V4_HOME_SERVER);
        
        request.setHttpBody(new JsonBody(new ListHomeRequest(requestId)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
        	@Override
        	protected void onSuccess(BaseResponse data, Response res) {
        		if (data.code == 0) {
        			List<ListHomeResponse> resList = data.getBodyAsList(ListHomeResponse.class);
        			List<HomeInfo> homeInfoList = new ArrayList<HomeInfo>();
        			for (ListHomeResponse resInfo : resList) {
        				HomeInfo homeInfo = new HomeInfo();
        				homeInfo.setHomeId(resInfo.home_id);
        				homeInfo.setCreaterGuid(resInfo.creater_guid);
        				// Here create_time is stored as received, with none of the scaling by 1000
        				// that searchHomeV4 applies.
        				homeInfo.setCreateTime(resInfo.create_time);
        				homeInfo.setHomeGuid(resInfo.home_guid);
        				homeInfo.setHomeName(resInfo.home_name);
        				// Member status is mapped from mem_status. searchHomeV4 never sets it on
        				// its HomeInfo objects.
        				homeInfo.setMemberStatus(MemberStatus.getType(resInfo.mem_status));
        				String location = resInfo.home_location;
        				// Both parts default to "" so a Point is always built, even when the
        				// server sends no usable location.
        				String[] locStr = {"",""};
        				if (!TextUtils.isEmpty(location) ) {
        					try {
        						String[] locationArr = location.split(",");
        						locStr[0] =locationArr[0];
        						// With no comma, split returns one element, so this index throws.
        						// The catch keeps the first field already copied and leaves the
        						// second as "": "a" gives Point("", "a"). Fields past the second
        						// are ignored.
        						locStr[1] = locationArr[1];
        					} catch (Exception e) {
        					}
        				}
        				// The two fields go to Point in reverse order: "a,b" becomes Point("b",
        				// "a"). A null or empty location gives Point("", "").
        				Point point = new Point(locStr[1], locStr[0]);
        				homeInfo.setHomeLocation(point);
        				homeInfoList.add(homeInfo);
        			}
        			if (handler != null) {
        				handler.onSuccess(new ListHomeResult(requestId,homeInfoList));
        			}
        			
        		} else {
        			catchSessionErrorState(data.code);
        			if (handler != null) {
        				handler.onCommandExecFailure(new ListHomeResult(requestId), data.code);
        			}
        		}
        	}
        	@Override
        	protected void onFailure(HttpException ex, Response res) {
        		handlePortsUnreachException(request,
        				new ListHomeResult(requestId), 
        				handler,this, ex); 
        	}
        });
        return true;
    }
    
    /**
     * CMSv4.0 退出家庭
     * @param requestId			请求Id
     * @param home_guid			家庭Guid
     */
    public boolean quiteHomeV4(final int requestId, String home_guid,
            final PlatformResultHandler handler) {
        // This is the same single-guid check as in listHomeMemberV4 and listHomeAreaV4.
        if (TextUtils.isEmpty(home_guid)) {
            if (handler != null) {
                handler.onOtherFailure(new QuiteHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final V4Request request = new V4Request(V4_HOME_SERVER);
        
        request.setHttpBody(new JsonBody(new QuiteHomeRequest(requestId, home_guid)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
        	@Override
        	protected void onSuccess(BaseResponse data, Response res) {
        		if (data.code == 0) {
        			if (handler != null) {
        				handler.onSuccess(new QuiteHomeResult(requestId));
        			}
        			
        		} else {
        			catchSessionErrorState(data.code);
        			if (handler != null) {
        				handler.onCommandExecFailure(new QuiteHomeResult(requestId), data.code);
        			}
        		}
        	}
        	@Override
        	protected void onFailure(HttpException ex, Response res) {
        		handlePortsUnreachException(request,
        				new QuiteHomeResult(requestId), 
        				handler,this, ex); 
        	}
        });
        return true;
    }
    
    /**
     * CMSv4.0 设置成员备注
     * @param requestId			请求Id
     * @param home_guid			家庭Guid
     * @param remark			成员的备注
     * @param user_guid			家庭用户的Guid
     */
    public boolean setMemRemarkV4(final int requestId, String home_guid,String remark,String user_guid,
            final PlatformResultHandler handler) {
        // An empty remark is rejected the same way as a missing guid, so this call cannot set a
        // blank remark.
        if (TextUtils.isEmpty(home_guid) 
        		|| TextUtils.isEmpty(remark) 
        		|| TextUtils.isEmpty(user_guid)
        		) {
        	if (handler != null) {
        		handler.onOtherFailure(new SetMemRemarkResult(requestId),
        				new HttpClientException(HttpClientException.ClientException.ParameterException));
        	}
            return false;
        }
        final V4Request request = new V4Request(V4_HOME_SERVER);
        
        request.setHttpBody(new JsonBody(new SetMemRemarkRequest(requestId, home_guid, remark, user_guid)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
        	@Override
        	protected void onSuccess(BaseResponse data, Response res) {
        		if (data.code == 0) {
        			if (handler != null) {
        				handler.onSuccess(new SetMemRemarkResult(requestId));
        			}
        			
        		} else {
        			catchSessionErrorState(data.code);
        			if (handler != null) {
        				handler.onCommandExecFailure(new SetMemRemarkResult(requestId), data.code);
        			}
        		}
        	}
        	@Override
        	protected void onFailure(HttpException ex, Response res) {
        		handlePortsUnreachException(request,
        				new SetMemRemarkResult(requestId), 
        				handler,this, ex); 
        	}
        });
        return true;
    }
}
